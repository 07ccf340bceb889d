/*
 * Checks, through the example ArtifactEvent, what the event base class supplies to a subclass: a
 * serializer that writes the payload as compact JSON, a domain id and event type built from the
 * enum codes, and a project key that falls back to an empty default. Each test builds its events
 * from the shared PAYLOAD or a fresh one, so no state passes between tests.
 */
package org.jalrenor.jfevent.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.jalrenor.jfevent.components.DefaultJsonSerializer;
import org.jalrenor.jfevent.example.Example.ArtifactEvent;
import org.jalrenor.jfevent.example.Example.ArtifactPayload;
import org.jalrenor.jfevent.example.Example.Type;
import org.jalrenor.jfevent.service.exception.JfEventServiceException;
import org.junit.jupiter.api.Test;

class AbstractEventTest {

    private static final ArtifactPayload PAYLOAD = new ArtifactPayload("libs/app.jar", "release \"1.2\"");

    @Test
    void serializesPayloadAsCompactJson() {
        ArtifactEvent event = new ArtifactEvent(Type.DEPLOYED, PAYLOAD);

        // The expected text has no spaces, puts path before comment, and escapes the quotes inside
        // release "1.2" as \"; the tripled backslashes are only Java escaping of that JSON escape.
        assertEquals("{\"path\":\"libs/app.jar\",\"comment\":\"release \\\"1.2\\\"\"}",
                event.getSerializer().serialize(event.getPayload()));
    }

    @Test
    void serializingFailureIsUnchecked() {
        // A plain Object has no properties, so Jackson cannot write it; the test expects that
        // failure wrapped in the unchecked JfEventServiceException, so callers need no throws
        // clause.
        assertThrows(JfEventServiceException.class, () -> new DefaultJsonSerializer<>().serialize(new Object()));
    }

    @Test
    void domainIdAndEventTypeComeFromCodes() {
        ArtifactEvent event = new ArtifactEvent(Type.DELETED, PAYLOAD);

        // "artifacts" comes from Namespace.ARTIFACTS and "deleted" from Type.DELETED, so both
        // assertions rely on DomainId and EventType comparing by value.
        assertEquals(new DomainId("artifacts"), event.getDomainId());
        assertEquals(new EventType("deleted"), event.getEventType());
    }

    @Test
    void projectKeyIsEmptyAndDefaultWhenNeverSetOrNull() {
        // The two-argument constructor never calls setProjectKey, the three-argument one passes
        // null; both must give ProjectKey("") that counts as the default project.
        for (ArtifactEvent event : new ArtifactEvent[] {
                new ArtifactEvent(Type.DEPLOYED, PAYLOAD), new ArtifactEvent(Type.DEPLOYED, PAYLOAD, null)}) {
            assertEquals(new ProjectKey(""), event.getProjectKey());
            assertTrue(event.getProjectKey().isDefaultProject());
        }
    }

    @Test
    void onlyDefaultKeyIsDefaultProject() {
        // Only the exact lowercase "default" counts, so "Default" is expected to be an ordinary
        // project.
        assertTrue(new ArtifactEvent(Type.DEPLOYED, PAYLOAD, "default").getProjectKey().isDefaultProject());
        assertFalse(new ArtifactEvent(Type.DEPLOYED, PAYLOAD, "Default").getProjectKey().isDefaultProject());
    }
}
