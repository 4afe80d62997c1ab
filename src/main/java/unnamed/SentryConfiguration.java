package unnamed;

import com.alvotec.alvotec.BuildConfig;

import io.sentry.Sentry;
import io.sentry.SentryOptions;

/**
 * Crash reporting options: the release is the app's version; without a DSN nothing is sent.
 */
public class SentryConfiguration implements Sentry.OptionsConfiguration<SentryOptions> {
    public final int action;

    public SentryConfiguration(int action) {
        this.action = action;
    }

    @Override
    public void configure(SentryOptions options) {
        options.setDsn("");
        // Reports carry the app's version name as their release.
        options.setRelease(BuildConfig.VERSION_NAME);
    }
}
