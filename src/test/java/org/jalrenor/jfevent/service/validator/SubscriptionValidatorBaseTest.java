/*
 * Runs the example PathSubscriptionValidator through the base class's checks in order: domain,
 * then event types, then criteria. Error texts are compared exactly, so message wording is part of
 * what these tests pin down.
 */
package org.jalrenor.jfevent.service.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jalrenor.jfevent.example.Example.EventFilter;
import org.jalrenor.jfevent.example.Example.PathSubscriptionValidator;
import org.jalrenor.jfevent.example.Example.Subscription;
import org.junit.jupiter.api.Test;

class SubscriptionValidatorBaseTest {

    private static final Map<String, Object> GOOD_CRITERIA = Map.of("includePatterns", Set.of("libs/**"));

    private final PathSubscriptionValidator validator = new PathSubscriptionValidator();

    /**
     * Asserts canValidate first because validate on a subscription it cannot handle throws instead
     * of returning errors.
     */
    private List<String> errors(Set<String> eventTypes, Map<String, Object> criteria) {
        Subscription subscription = new Subscription("key", new EventFilter("artifacts", eventTypes, criteria));
        assertTrue(validator.canValidate(subscription));
        return validator.validate(subscription).getErrors();
    }

    @Test
    void otherDomainCannotBeValidated() {
        Subscription subscription = new Subscription("key", new EventFilter("builds", Set.of("deployed"), GOOD_CRITERIA));

        assertFalse(validator.canValidate(subscription));
        assertThrows(IllegalStateException.class, () -> validator.validate(subscription));
    }

    @Test
    void goodFilterHasNoErrors() {
        assertEquals(List.of(), errors(Set.of("deployed", "deleted"), GOOD_CRITERIA));
    }

    @Test
    void emptyEventTypesAreRejected() {
        // An empty event type set yields this single error even with good criteria.
        assertEquals(List.of("event_types must be specified"), errors(Set.of(), GOOD_CRITERIA));
    }

    @Test
    void unknownEventTypesAreReportedAloneAndCriteriaAreNotChecked() {
        // The bad "paths" key would add its own error if criteria were checked, yet only one
        // message is expected; the valid deployed is left out of the list.
        assertEquals(List.of("One or more of the specified event types are invalid: renamed"),
                errors(Set.of("deployed", "renamed"), Map.of("paths", "libs/**")));
    }

    @Test
    void criteriaParsingErrorsAreReadable() {
        // The allowed field names appear in PathCriteria declaration order, and the Jackson
        // failure is turned into this sentence.
        assertEquals(List.of("Misleading criteria structure. Reason: unrecognized field \"paths\". "
                        + "Only the fields from the following list are allowed: includePatterns, excludePatterns"),
                errors(Set.of("deployed"), Map.of("paths", "libs/**")));
        // The number 5 cannot bind to a Set<String>, so the message names the field that failed.
        assertEquals(List.of("Mismatched input for the following criteria field: excludePatterns"),
                errors(Set.of("deployed"), Map.of("excludePatterns", 5)));
    }
}
