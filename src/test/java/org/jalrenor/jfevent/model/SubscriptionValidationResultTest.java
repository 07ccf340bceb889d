/*
 * Pins down SubscriptionValidationResult: addError and addResult return the result for chaining,
 * errors keep insertion order and duplicates, messages are format strings, and a null error list
 * means no errors.
 */
package org.jalrenor.jfevent.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

class SubscriptionValidationResultTest {

    @Test
    void addResultAppendsInOrderKeepingDuplicates() {
        SubscriptionValidationResult result = new SubscriptionValidationResult().addError("a").addError("b");
        SubscriptionValidationResult other = new SubscriptionValidationResult().addError("b").addError("c");

        assertEquals(List.of("a", "b", "b", "c"), result.addResult(other).getErrors());
    }

    @Test
    void addErrorFormatsArguments() {
        // %% yields a literal percent sign, so messages follow String.format rules and a bare % in
        // text would need doubling.
        assertEquals(List.of("field x is 50% full"),
                new SubscriptionValidationResult().addError("field %s is %d%% full", "x", 50).getErrors());
    }

    @Test
    void nullErrorListHasNoErrors() {
        assertFalse(new SubscriptionValidationResult(null).hasErrors());
    }
}
