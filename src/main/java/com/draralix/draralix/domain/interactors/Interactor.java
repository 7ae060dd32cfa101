package com.draralix.draralix.domain.interactors;

/**
 * Interface representing an interactor
 */
public interface Interactor extends Runnable{

    /**
     * The main method to run from the interactor
     */
    public void run();

}
