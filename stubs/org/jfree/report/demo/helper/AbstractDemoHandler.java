/*
 * Stand-in for AbstractDemoHandler of JFreeReport's demo helpers (the demo jar is not served):
 * the base of a report demo, with only the members the program calls.
 */
package org.jfree.report.demo.helper;

import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;

public abstract class AbstractDemoHandler {

	public AbstractDemoHandler() {
	}

	public abstract String getDemoName();

	public abstract URL getDemoDescriptionSource();

	public abstract URL getReportDefinitionSource();

	public abstract JComponent getPresentationComponent();

	public abstract JFreeReport createReport() throws ReportDefinitionException;

	/**
	 * A scrolled table that shows a model.
	 */
	protected JComponent createDefaultTable(TableModel model) {
		return new JScrollPane(new JTable(model));
	}
}
