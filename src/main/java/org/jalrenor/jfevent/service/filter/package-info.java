/**
 * Treats parameters in this package as non-null unless they are annotated otherwise.
 */
@ParametersAreNonnullByDefault
package org.jalrenor.jfevent.service.filter;

import javax.annotation.ParametersAreNonnullByDefault;
