/*
 * Declares an interface with no methods and no supertype.
 */
package cn.caltelio.mas.component.view;

public interface MarkerView {
}
