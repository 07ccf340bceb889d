package org.jalrenor.jfevent.service.validator;

import lombok.NonNull;

import org.jalrenor.jfevent.model.SubscriptionValidationModel;
import org.jalrenor.jfevent.model.SubscriptionValidationResult;

/**
 * Call canValidate first. The base validator throws IllegalStateException from validate when the
 * filter's domain is not one it allows.
 */
public interface SubscriptionValidator {

    /**
     * Validates the subscription validation model to determine if it is valid. If the returned result does not have
     * errors, then the validation succeed.
     *
     * @param validationInfo The subscription validation model object to be validated.
     * @return Wrapper object of the validation result.
     */
    @NonNull
    SubscriptionValidationResult validate(@NonNull SubscriptionValidationModel validationInfo);

    /**
     * Determines whether it is possible for the validator to run validation on the specified validation model.
     *
     * @param validationInfo The subscription validation model with the event filter.
     * @return True when it is possible.
     */
    boolean canValidate(@NonNull SubscriptionValidationModel validationInfo);
}
