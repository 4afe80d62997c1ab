package com.google.android.gms.internal.base;

import unnamed.InstanceFactory;

public final class zap {

    /**
     * Single shared instance, created once when the class loads; volatile so every thread sees the
     * same reference.
     */
    public static volatile InstanceFactory a = new InstanceFactory(7);

    public static zam zaa() {
        return a;
    }
}
