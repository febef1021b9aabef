package com.mitetra.aliveandwell.util;

/**
 * Getter and setter for a single boolean sick flag on the implementing object.
 */
public interface SickAnimal {
    boolean aliveAndWell$isSick();
    void aliveAndWell$setSick(boolean sick);
}
