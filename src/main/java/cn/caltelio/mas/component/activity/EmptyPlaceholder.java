/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.caltelio.mas.component.activity;

class EmptyPlaceholder {}
