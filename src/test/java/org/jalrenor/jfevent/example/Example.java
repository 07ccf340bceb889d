/*
 * Supplies what a user of the event library writes for one domain: enums whose codes name the
 * namespace and event types, an ArtifactEvent carrying a path payload with its own
 * PathFilterStrategy, and a PathSubscriptionValidator for subscriptions to that namespace. main
 * first sends two events through the filter against one include/exclude criteria map, then passes
 * three subscriptions to the validator, calling canValidate before validate. The tests in other
 * packages reuse these classes.
 */
package org.jalrenor.jfevent.example;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Value;

import org.apache.commons.collections4.CollectionUtils;
import org.jalrenor.jfevent.event.AbstractEvent;
import org.jalrenor.jfevent.event.NotificationEventNamespace;
import org.jalrenor.jfevent.event.NotificationEventType;
import org.jalrenor.jfevent.model.SubscriptionEventFilterModel;
import org.jalrenor.jfevent.model.SubscriptionValidationModel;
import org.jalrenor.jfevent.model.SubscriptionValidationResult;
import org.jalrenor.jfevent.model.payload.NotificationPayload;
import org.jalrenor.jfevent.service.filter.AbstractSubscriptionFilterStrategy;
import org.jalrenor.jfevent.service.filter.EventFilterConfiguration;
import org.jalrenor.jfevent.service.validator.SubscriptionValidatorBase;

/**
 * The caller's part, which the library leaves to its users: artifact events filtered by path, and
 * a validator for subscriptions to them. Run with {@code mvn -q test-compile exec:java}.
 */
public final class Example {

    @Getter
    @RequiredArgsConstructor
    public enum Namespace implements NotificationEventNamespace {
        /**
         * The tests pair subscriptions whose domain is "artifacts" with this namespace; another
         * domain such as "builds" is refused by the validator.
         */
        ARTIFACTS("artifacts");

        private final String code;
    }

    @Getter
    @RequiredArgsConstructor
    public enum Type implements NotificationEventType {
        /**
         * These codes are the complete set of valid event types, since getExistingEventTypes below
         * is built from them.
         */
        DEPLOYED("deployed"),
        DELETED("deleted");

        private final String code;
    }

    @Value
    public static class ArtifactPayload implements NotificationPayload {
        String path;
        String comment;
    }

    public static class ArtifactEvent extends AbstractEvent<ArtifactPayload> {
        @Getter
        private final ArtifactPayload payload;

        public ArtifactEvent(Type type, ArtifactPayload payload) {
            // Each event gets a new PathFilterStrategy; the type and namespace handed to the base
            // class are where getEventType and getDomainId take their codes.
            super(type, Namespace.ARTIFACTS, new PathFilterStrategy());
            this.payload = payload;
        }

        public ArtifactEvent(Type type, ArtifactPayload payload, @Nullable String projectKey) {
            this(type, payload);
            // Runs after the payload is set; a null key is passed on unchanged, and the tests
            // expect it to end as the empty default key.
            setProjectKey(projectKey);
        }
    }

    /**
     * The two property names are the only criteria keys that bind; a map with another key, such as
     * "paths", fails to convert.
     */
    @Data
    public static class PathCriteria implements EventFilterConfiguration {
        private Set<String> includePatterns;
        private Set<String> excludePatterns;
    }

    public static class PathFilterStrategy extends AbstractSubscriptionFilterStrategy<ArtifactPayload> {
        @Override
        public boolean matches(@Nullable Map<String, Object> eventSubscriptionCriteria, ArtifactPayload payload) {
            // Null criteria become a PathCriteria with both sets null, which, like an empty map,
            // lets every path through.
            PathCriteria criteria = eventSubscriptionCriteria == null
                    ? new PathCriteria()
                    : OBJECT_MAPPER.convertValue(eventSubscriptionCriteria, PathCriteria.class);
            // Per the filter tests, a path passes when it matches some include pattern (or none
            // are given) and no exclude pattern; exclusion wins.
            return matchesIncludesExcludePatterns(
                    payload.getPath(), criteria.getIncludePatterns(), criteria.getExcludePatterns());
        }
    }

    public static class PathSubscriptionValidator extends SubscriptionValidatorBase<PathCriteria> {
        public PathSubscriptionValidator() {
            super(Namespace.ARTIFACTS);
        }

        @Override
        protected SubscriptionValidationResult validateCriteria(SubscriptionEventFilterModel eventFilter) {
            // The converted value is discarded: only whether Jackson can bind the map to
            // PathCriteria is checked, and convertValue reports unknown fields and wrong value
            // types as IllegalArgumentException.
            SubscriptionValidationResult validationResult = new SubscriptionValidationResult();
            try {
                objectMapper.convertValue(eventFilter.getCriteria(), PathCriteria.class);
            } catch (IllegalArgumentException e) {
                handleCriteriaParsingException(validationResult, e);
            }
            return validationResult;
        }

        @Override
        protected Set<String> getExistingEventTypes(NotificationEventNamespace namespace) {
            // The namespace is ignored because only one exists here; the result is {"deployed",
            // "deleted"}.
            return Arrays.stream(Type.values()).map(Type::getCode).collect(Collectors.toSet());
        }

        @Override
        protected boolean isEmptyCriteria(PathCriteria criteria) {
            // CollectionUtils.isEmpty treats null as empty, so criteria with both sets absent or
            // empty count as empty.
            return CollectionUtils.isEmpty(criteria.getIncludePatterns())
                    && CollectionUtils.isEmpty(criteria.getExcludePatterns());
        }
    }

    @Data
    @AllArgsConstructor
    public static class EventFilter implements SubscriptionEventFilterModel {
        private String domain;
        private Set<String> eventTypes;
        private Map<String, Object> criteria;
    }

    @Data
    @AllArgsConstructor
    public static class Subscription implements SubscriptionValidationModel<EventFilter> {
        private String key;
        private EventFilter eventFilter;
    }

    public static void main(String[] args) {
        // Keys match the PathCriteria property names so the strategy can convert this map.
        Map<String, Object> criteria = Map.of(
                "includePatterns", Set.of("libs/**/*.jar"),
                "excludePatterns", Set.of("**/*-SNAPSHOT.jar"));
        System.out.println("Subscription criteria: " + criteria);
        for (ArtifactEvent event : List.of(
                new ArtifactEvent(Type.DEPLOYED, new ArtifactPayload("libs/app/1.2/app-1.2.jar", "release \"1.2\""), "shop"),
                new ArtifactEvent(Type.DELETED, new ArtifactPayload("libs/app/1.3/app-1.3-SNAPSHOT.jar", "nightly")))) {
            System.out.printf("Event %s/%s, project key \"%s\" (default project: %b)%n  payload: %s%n  subscription matches: %b%n",
                    event.getDomainId(), event.getEventType(), event.getProjectKey(), event.getProjectKey().isDefaultProject(),
                    event.getSerializer().serialize(event.getPayload()),
                    event.getFilterStrategy().matches(criteria, event.getPayload()));
        }

        PathSubscriptionValidator validator = new PathSubscriptionValidator();
        // Expected output, as the validator tests show: "good" has no errors, "unknown event type"
        // lists only renamed, and "unknown criteria field" reports the unrecognized field "paths".
        for (Subscription subscription : List.of(
                new Subscription("good", new EventFilter("artifacts", Set.of("deployed"), criteria)),
                new Subscription("unknown event type", new EventFilter("artifacts", Set.of("deployed", "renamed"), criteria)),
                new Subscription("unknown criteria field", new EventFilter("artifacts", Set.of("deployed"), Map.of("paths", "libs/**"))))) {
            // validate throws IllegalStateException for a subscription of another domain, so
            // canValidate guards the call.
            System.out.printf("Subscription \"%s\": %s%n", subscription.getKey(), validator.canValidate(subscription)
                    ? "errors " + validator.validate(subscription).getErrors()
                    : "not for this validator");
        }
    }
}
