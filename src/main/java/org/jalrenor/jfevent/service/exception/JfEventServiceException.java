/*
 * Unchecked exception that carries any caught exception as its cause.
 */
package org.jalrenor.jfevent.service.exception;

public class JfEventServiceException extends RuntimeException {

    public JfEventServiceException(Exception e) {
        super(e);
    }
}
