/*
 * One eagerly built instance holds the Application passed to init; the field is null until init
 * runs, and a later call replaces it.
 */
package com.dalnolin.pseudo.manager;

import android.app.Application;

/**
 * Holds the Application for the pseudo package.
 */
public final class PseudoManager {
    private static final PseudoManager INSTANCE = new PseudoManager();
    private Application application;

    private PseudoManager() {
    }

    public static PseudoManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }
}
