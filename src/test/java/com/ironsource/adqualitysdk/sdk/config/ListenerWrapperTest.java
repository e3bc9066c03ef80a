package com.ironsource.adqualitysdk.sdk.config;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Checks the media-player listener wrappers. The SDK callback runs before the wrapped listener, a
 * null listener is skipped, and a throwing completion callback still lets the listener run.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenerWrapperTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void callbackRunsBeforeTheWrappedListener() {
        // A null player is passed, so the wrappers must not dereference it on these paths.
        new CompletionListenerWrapper(player -> calls.add("completion listener"), (wrapper, player) -> calls.add("completion callback"))
                .onCompletion(null);
        new SeekCompleteListenerWrapper(player -> calls.add("seek listener"), (wrapper, player) -> calls.add("seek callback"))
                .onSeekComplete(null);

        assertEquals(Arrays.asList("completion callback", "completion listener", "seek callback", "seek listener"), calls);
    }

    @Test
    public void aNullListenerIsSkipped() {
        new CompletionListenerWrapper(null, (wrapper, player) -> calls.add("completion callback")).onCompletion(null);
        new SeekCompleteListenerWrapper(null, (wrapper, player) -> calls.add("seek callback")).onSeekComplete(null);

        assertEquals(Arrays.asList("completion callback", "seek callback"), calls);
    }

    @Test
    public void aThrowingCompletionCallbackStillReachesTheListener() {
        // Only the completion wrapper is tested with a throwing callback.
        new CompletionListenerWrapper(player -> calls.add("completion listener"), (wrapper, player) -> {
            throw new IllegalStateException("callback failed");
        }).onCompletion(null);

        assertEquals(Arrays.asList("completion listener"), calls);
    }
}
