package com.ironsource.adqualitysdk.sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Checks AdRegistry lookups and its all-inactive state around a single registration.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRegistryTest {
    private final AdRegistry registry = new AdRegistry();

    @Test
    public void getAdIdKnowsOnlyRegisteredKeys() {
        registry.register("banner");

        // A registered key maps to an id equal to that key, and an unregistered key maps to null.
        assertEquals("banner", registry.getAdId("banner"));
        assertNull(registry.getAdId("interstitial"));
    }

    @Test
    public void isAllInactiveOnlyWhileEmpty() {
        // An empty registry counts as all inactive; one freshly registered ad makes the result
        // false.
        assertTrue(registry.isAllInactive());

        registry.register("banner");

        assertFalse(registry.isAllInactive());
    }
}
