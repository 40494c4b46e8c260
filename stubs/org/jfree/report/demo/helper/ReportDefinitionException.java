/*
 * Stand-in for ReportDefinitionException of JFreeReport's demo helpers (the demo jar is not
 * served): a report could not be defined.
 */
package org.jfree.report.demo.helper;

public class ReportDefinitionException extends Exception {

	public ReportDefinitionException(String message) {
		super(message);
	}
}
