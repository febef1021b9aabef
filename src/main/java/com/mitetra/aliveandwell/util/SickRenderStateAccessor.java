/*
 * Declares a getter and setter pair for a boolean sick flag on implementing objects.
 */
package com.mitetra.aliveandwell.util;

public interface SickRenderStateAccessor {
    boolean aliveAndWell$isSick();

    void aliveAndWell$setSick(boolean sick);
}
