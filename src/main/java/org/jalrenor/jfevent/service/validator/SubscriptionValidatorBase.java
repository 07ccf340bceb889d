/*
 * Validates a subscription's event filter for one or more namespaces. canValidate matches the
 * filter's domain against the allowed namespace codes. validate first checks the requested event
 * types against those the subclass reports for that namespace, and only then runs the subclass
 * criteria check, merging both results. Subclasses also share a configured ObjectMapper and a
 * helper that turns criteria-parsing failures into readable errors. validate expects canValidate
 * to have returned true; otherwise getCurrentDomain throws IllegalStateException.
 */
package org.jalrenor.jfevent.service.validator;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.exc.MismatchedInputException;
import com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.NonNull;

import org.apache.commons.collections4.CollectionUtils;
import org.jalrenor.jfevent.event.NotificationEventNamespace;
import org.jalrenor.jfevent.model.SubscriptionEventFilterModel;
import org.jalrenor.jfevent.model.SubscriptionValidationModel;
import org.jalrenor.jfevent.model.SubscriptionValidationResult;
import org.jalrenor.jfevent.service.filter.EventFilterConfiguration;

public abstract class SubscriptionValidatorBase<T extends EventFilterConfiguration>
        implements SubscriptionValidator {

    /**
     * A single static mapper is configured once for every subclass; it leaves out null fields and
     * writes indented output.
     */
    protected static final ObjectMapper objectMapper = createObjectMapper();

    private static ObjectMapper createObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        objectMapper.enable(SerializationFeature.INDENT_OUTPUT);
        return objectMapper;
    }

    private final Set<NotificationEventNamespace> allowedDomains;

    public SubscriptionValidatorBase(@NonNull NotificationEventNamespace allowedDomain) {
        // Java picks this constructor over the varargs one when exactly one namespace is passed,
        // giving an immutable one-element set.
        this.allowedDomains = Collections.singleton(allowedDomain);
    }
    public SubscriptionValidatorBase(@NonNull NotificationEventNamespace... allowedDomains) {
        // Duplicate namespaces collapse in the HashSet.
        this.allowedDomains = new HashSet<>(Arrays.asList(allowedDomains));
    }

    @Override
    public boolean canValidate(@NonNull SubscriptionValidationModel validationInfo) {
        // Matching is an exact, case-sensitive equals on the namespace code.
        return allowedDomains.stream()
                .map(NotificationEventNamespace::getCode)
                .anyMatch(code -> code.equals(validationInfo.getEventFilter().getDomain()));
    }

    @Override
    @NonNull
    public SubscriptionValidationResult validate(@NonNull SubscriptionValidationModel validationInfo) {
        SubscriptionEventFilterModel eventFilter = validationInfo.getEventFilter();
        SubscriptionValidationResult validationResult = validateEventTypes(eventFilter);
        // Criteria are checked only if the event types pass, so an invalid event type hides any
        // criteria errors.
        if (!validationResult.hasErrors()) {
            validationResult.addResult(validateCriteria(eventFilter));
        }
        return validationResult;
    }

    @NonNull
    private SubscriptionValidationResult validateEventTypes(@NonNull SubscriptionEventFilterModel eventFilter) {
        SubscriptionValidationResult validationResult = new SubscriptionValidationResult();
        // Both a null list and an empty list produce this error.
        if (CollectionUtils.isEmpty(eventFilter.getEventTypes())) {
            validationResult.addError("event_types must be specified");
        } else {
            NotificationEventNamespace domain = getCurrentDomain(eventFilter);
            // Copying into a new set keeps the filter's own list unchanged and drops duplicates.
            // For example, requested {a, b} with existing {a} leaves {b}, which is reported. The
            // listed names follow HashSet order, not input order.
            Set<String> notExistingEventTypes = new HashSet<>(eventFilter.getEventTypes());
            notExistingEventTypes.removeAll(getExistingEventTypes(domain));
            if (!notExistingEventTypes.isEmpty()) {
                validationResult.addError(String.format("One or more of the specified event types are invalid: %s", String.join(", ", notExistingEventTypes)));
            }
        }
        return validationResult;
    }

    @NonNull
    private NotificationEventNamespace getCurrentDomain(@NonNull SubscriptionEventFilterModel eventFilter) {
        return allowedDomains.stream()
                .filter(allowedDomain -> allowedDomain.getCode().equals(eventFilter.getDomain()))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("Seems like the validator is executed without canValidate check"));
    }

    @NonNull
    protected abstract SubscriptionValidationResult validateCriteria(@NonNull SubscriptionEventFilterModel eventFilter);

    @NonNull
    protected abstract Set<String> getExistingEventTypes(@NonNull NotificationEventNamespace namespace);

    protected abstract boolean isEmptyCriteria(@NonNull T criteria);

    /**
     * Jackson's ObjectMapper.convertValue wraps mapping failures in IllegalArgumentException. This
     * method reads the cause to build a specific message.
     */
    protected void handleCriteriaParsingException(@NonNull SubscriptionValidationResult validationResult, @NonNull IllegalArgumentException e) {
        // UnrecognizedPropertyException is a subclass of MismatchedInputException, so it must be
        // checked first; otherwise the generic mismatched-input message would hide the field name
        // and the allowed list.
        if (e.getCause() instanceof UnrecognizedPropertyException) {
            UnrecognizedPropertyException cause = (UnrecognizedPropertyException) e.getCause();
            String unrecognizedProperty = cause.getPropertyName();
            // The known property ids are the field names the target type accepts. They are listed
            // so the caller can see the valid choices.
            List<String> allowedProperties = cause.getKnownPropertyIds().stream()
                    .map(Object::toString)
                    .collect(Collectors.toList());
            validationResult.addError("Misleading criteria structure. Reason: unrecognized field \"%s\". " +
                    "Only the fields from the following list are allowed: %s", unrecognizedProperty, String.join(", ", allowedProperties));
        } else if (e.getCause() instanceof MismatchedInputException) {
            MismatchedInputException cause = (MismatchedInputException) e.getCause();
            List<JsonMappingException.Reference> path = cause.getPath();
            // Only the first path element is used, which is the outermost criteria field where the
            // mismatch was found.
            JsonMappingException.Reference reference = path.get(0);
            validationResult.addError("Mismatched input for the following criteria field: %s", reference.getFieldName());
        } else {
            // Any other cause falls back to the exception's own message.
            validationResult.addError("Misleading criteria structure. Reason: %s", e.getMessage());
        }
    }
}
