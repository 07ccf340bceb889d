/*
 * Base for payload filter strategies. It gives subclasses a shared Jackson ObjectMapper and a
 * helper that tests a path against include and exclude patterns through PathMatcher.
 */
package org.jalrenor.jfevent.service.filter;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Set;

import javax.annotation.Nullable;

import lombok.NonNull;

import org.jalrenor.common.PathMatcher;
import org.jalrenor.jfevent.components.SubscriptionFilterStrategy;
import org.jalrenor.jfevent.model.payload.NotificationPayload;

public abstract class AbstractSubscriptionFilterStrategy<T extends NotificationPayload> implements SubscriptionFilterStrategy<T> {

    protected static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    protected boolean matchesIncludesExcludePatterns(
            @NonNull String path, @Nullable Set<String> includePatterns, @Nullable Set<String> excludePatterns) {
        Set<String> actualIncludePatterns = includePatterns;
        // With no include and no exclude patterns, every path passes. With only exclusions, the
        // includes default to the single pattern "**", so the exclusions decide.
        if (includePatterns == null || includePatterns.isEmpty()) {
            if (excludePatterns == null || excludePatterns.isEmpty()) {
                return true;
            }
            actualIncludePatterns = Set.of("**");
        }

        boolean anyInclude = actualIncludePatterns.stream().anyMatch(pattern -> PathMatcher.matches(pattern, path));

        if (!anyInclude) {
            return false;
        }

        // An empty exclude set also lets the path through, because noneMatch on an empty stream
        // returns true.
        if (excludePatterns == null) {
            return true;
        }

        return excludePatterns.stream().noneMatch(pattern -> PathMatcher.matches(pattern, path));
    }
}
