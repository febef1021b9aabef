package com.mitetra.aliveandwell.util;

/**
 * Getters and setters for the sick flag and its cause on the implementing object.
 */
public interface SickAnimal {
    boolean aliveAndWell$isSick();
    void aliveAndWell$setSick(boolean sick);
    int aliveAndWell$getSickCause();
    void aliveAndWell$setSickCause(int cause);
}
