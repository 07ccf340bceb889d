/*
 * Collects validation error messages; each add method appends to the list and returns this object
 * so calls chain, and addResult merges another result's messages into this one. hasErrors is
 * excluded from JSON.
 */
package org.jalrenor.jfevent.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

import org.apache.commons.collections4.CollectionUtils;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SubscriptionValidationResult
{

    private List<String> errors = new ArrayList<>();

    public @NonNull SubscriptionValidationResult addResult(@NonNull SubscriptionValidationResult validationResult)
    {
        return addErrors(validationResult.getErrors());
    }

    public @NonNull SubscriptionValidationResult addErrors(@NonNull List<String> errors)
    {
        errors.forEach(this::addError);
        return this;
    }

    public @NonNull SubscriptionValidationResult addError(@NonNull String error, Object... args)
    {
        // Formats first, so addError("missing %s", "id") stores "missing id".
        return addError(String.format(error, args));
    }

    public @NonNull SubscriptionValidationResult addError(@NonNull String error)
    {
        errors.add(error);
        return this;
    }

    @JsonIgnore
    public boolean hasErrors()
    {
        // A null list also counts as having no errors.
        return !CollectionUtils.isEmpty(errors);
    }
}
