/*
 * Base for notification events: it holds the fixed event type, namespace and subscription filter
 * strategy, plus a project key that subclasses may change, and leaves the payload to subclasses.
 * Each identity getter wraps the stored code or key in a new DomainId, EventType or ProjectKey
 * object on every call.
 */
package org.jalrenor.jfevent.event;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.jalrenor.jfevent.components.DefaultJsonSerializer;
import org.jalrenor.jfevent.components.Serializer;
import org.jalrenor.jfevent.components.SubscriptionFilterStrategy;
import org.jalrenor.jfevent.model.payload.NotificationPayload;
import org.jalrenor.jfevent.service.filter.AbstractSubscriptionFilterStrategy;

public abstract class AbstractEvent<T extends NotificationPayload> implements NotificationEvent<T> {
    /**
     * One serializer per event instance, created with the event and returned by every
     * getSerializer call.
     */
    private final DefaultJsonSerializer<T> defaultJsonSerializer = new DefaultJsonSerializer<>();
    private final NotificationEventType eventType;
    private final NotificationEventNamespace namespace;
    private final AbstractSubscriptionFilterStrategy<T> filterStrategy;
    private String projectKey;

    public AbstractEvent(@NonNull NotificationEventType eventType,
                         @NonNull NotificationEventNamespace namespace,
                         @NonNull AbstractSubscriptionFilterStrategy<T> subscriptionFilterStrategy) {
        this.eventType = eventType;
        this.namespace = namespace;
        // The key starts as an empty string, so getProjectKey never wraps null even if a subclass
        // never sets a key.
        this.projectKey = StringUtils.EMPTY;
        this.filterStrategy = subscriptionFilterStrategy;
    }

    @Override
    public DomainId getDomainId() {
        return new DomainId(namespace.getCode());
    }


    @Override
    public EventType getEventType() {
        return new EventType(eventType.getCode());
    }


    @Override
    public ProjectKey getProjectKey() {
        return new ProjectKey(projectKey);
    }

    @Override
    public SubscriptionFilterStrategy<T> getFilterStrategy() {
        return filterStrategy;
    }

    @Override
    public Serializer<T> getSerializer() {
        return defaultJsonSerializer;
    }

    protected void setProjectKey(String projectKey) {
        // Null becomes an empty string, which ProjectKey.isDefaultProject treats as the default
        // project because it is blank.
        if (projectKey == null) {
            projectKey = StringUtils.EMPTY;
        }
        this.projectKey = projectKey;
    }
}
