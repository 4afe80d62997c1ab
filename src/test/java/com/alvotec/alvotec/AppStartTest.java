/*
 * Checks that the running application is AlvoTecApp and that its shared image loader is
 * initialised at start.
 */
package com.alvotec.alvotec;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppStartTest extends AppTestBase {

    @Test
    public void startUpPreparesTheSharedImageLoader() {
        assertTrue(context() instanceof AlvoTecApp);
        assertTrue(AlvoTecApp.imageLoader.isInited());
    }
}
