package com.google.android.gms.internal.stats;

import unnamed.InstanceFactory;

public final class zzh {

    public static volatile InstanceFactory a = new InstanceFactory(15);

    /**
     * Returns the shared factory typed as zze; every call yields the same object.
     */
    public static zze zza() {
        return a;
    }
}
