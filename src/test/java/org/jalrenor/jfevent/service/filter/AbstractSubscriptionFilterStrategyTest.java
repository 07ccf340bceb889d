/*
 * Fixes the include/exclude rules of the example path filter by calling each event's own filter
 * strategy with a criteria map shaped as it arrives from a subscription. Patterns follow Ant
 * style, where * stays within one folder and ** spans folders.
 */
package org.jalrenor.jfevent.service.filter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.Set;

import org.jalrenor.jfevent.example.Example.ArtifactEvent;
import org.jalrenor.jfevent.example.Example.ArtifactPayload;
import org.jalrenor.jfevent.example.Example.Type;
import org.junit.jupiter.api.Test;

class AbstractSubscriptionFilterStrategyTest {

    /**
     * Builds a fresh event per call so every check goes through getFilterStrategy exactly as a
     * real dispatch would.
     */
    private static boolean matches(Map<String, Object> criteria, String path) {
        ArtifactEvent event = new ArtifactEvent(Type.DEPLOYED, new ArtifactPayload(path, "comment"));
        return event.getFilterStrategy().matches(criteria, event.getPayload());
    }

    @Test
    void includesOnly() {
        Map<String, Object> criteria = Map.of("includePatterns", Set.of("libs/**/*.jar"));

        assertTrue(matches(criteria, "libs/app/1.2/app-1.2.jar"));
        assertFalse(matches(criteria, "docs/app.jar"));
        // An empty exclude set behaves like an absent one.
        assertTrue(matches(Map.of("includePatterns", Set.of("libs/**/*.jar"), "excludePatterns", Set.of()),
                "libs/app.jar"));
    }

    @Test
    void excludesOnlyLeaveEveryOtherPath() {
        Map<String, Object> criteria = Map.of("excludePatterns", Set.of("**/*-SNAPSHOT.jar"));

        assertFalse(matches(criteria, "libs/app-1.3-SNAPSHOT.jar"));
        assertTrue(matches(criteria, "docs/readme.txt"));
    }

    @Test
    void excludeWinsOverInclude() {
        Map<String, Object> criteria = Map.of(
                "includePatterns", Set.of("libs/**"), "excludePatterns", Set.of("libs/?.jar"));

        assertFalse(matches(criteria, "libs/a.jar"));
        assertTrue(matches(criteria, "libs/ab.jar"));
    }

    @Test
    void noPatternsMatchEveryPath() {
        assertTrue(matches(Map.of(), "any/path/at/all.txt"));
    }

    @Test
    void singleStarStopsAtFolderDoubleStarDoesNot() {
        assertFalse(matches(Map.of("includePatterns", Set.of("*.jar")), "libs/app.jar"));
        assertTrue(matches(Map.of("includePatterns", Set.of("**/*.jar")), "libs/app.jar"));
    }
}
