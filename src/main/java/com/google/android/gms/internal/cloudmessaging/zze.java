package com.google.android.gms.internal.cloudmessaging;

import unnamed.InstanceFactory;

public final class zze {

    public static volatile InstanceFactory a = new InstanceFactory(12);

    /**
     * Returns the shared factory typed as zzb; the field is never replaced in this class.
     */
    public static zzb zza() {
        return a;
    }
}
