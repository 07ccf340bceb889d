package org.jalrenor.common;

import org.springframework.util.AntPathMatcher;

/**
 * Ant-style matching of '/'-separated paths: '?' is one character, '*' any characters within one
 * folder, '**' any number of folders. The work is done by Spring's AntPathMatcher.
 */
public final class PathMatcher {

    private static final AntPathMatcher ANT_PATH_MATCHER = new AntPathMatcher();

    private PathMatcher() {
    }

    public static boolean matches(String pattern, String path) {
        return ANT_PATH_MATCHER.match(pattern, path);
    }
}
