package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FieldFinderTest {
    interface Payload {
    }

    static class Target implements Payload {
    }

    static class Base {
        private String name = "base";
        Target inherited = new Target();
    }

    static class Holder extends Base {
        private int count;
        private Target target = new Target();
    }

    // stands for a video view that keeps the app's completion listener in a field
    static class Player {
        private MediaPlayer.OnCompletionListener listener;
    }

    @Test
    public void findsTheFieldThatTheDefinitionAsksFor() {
        FieldFinder finder = new FieldFinder();
        // an assignable (not exact) type, as findField's arguments say
        Field field = finder.findField(Holder.class, Payload.class, 0, true, 0, 0, false, 0);
        assertEquals("target", field.getName());
        // the second Target field, which the superclass declares
        Field inherited = finder.findFieldByDefinition(Holder.class, FieldFinder.newFieldDefinitionBuilder()
                .setTypeToFind(Target.class).searchInSuperclass(true).skipFields(1).build());
        assertEquals("inherited", inherited.getName());
    }

    @Test
    public void hookedCompletionReachesHandlerThenOriginal() {
        final List<String> calls = new ArrayList<>();
        Player player = new Player();
        player.listener = mp -> calls.add("original");
        new FieldFinder().hookCompletionListener(Player.class, player, mp -> calls.add("handler"));

        assertTrue(player.listener instanceof CompletionListenerWrapper);
        player.listener.onCompletion(null);
        assertEquals(Arrays.asList("handler", "original"), calls);
    }
}
