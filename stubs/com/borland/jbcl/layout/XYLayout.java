/*
 * Stand-in for JBuilder's com.borland.jbcl.layout.XYLayout (JBuilder's jbcl
 * library, which no registry serves): places each component at the position
 * and size of its XYConstraints, inside the container's insets.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2 {
  private int width = 0;
  private int height = 0;
  private Map<Component, XYConstraints> constraints = new HashMap<Component, XYConstraints>();

  public void setWidth(int width) {
    this.width = width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void addLayoutComponent(Component component, Object constraint) {
    constraints.put(component, (XYConstraints) constraint);
  }

  public void addLayoutComponent(String name, Component component) {
  }

  public void removeLayoutComponent(Component component) {
    constraints.remove(component);
  }

  // The component's bounds: its constraints, with -1 taken from its preferred size
  private Rectangle bounds(Component component, Insets insets) {
    XYConstraints c = constraints.get(component);
    Dimension preferred = component.getPreferredSize();
    return new Rectangle(insets.left + c.x, insets.top + c.y,
                                  c.width < 0 ? preferred.width : c.width,
                                  c.height < 0 ? preferred.height : c.height);
  }

  // The set width and height, else the box that holds all the components
  public Dimension preferredLayoutSize(Container parent) {
    if (width > 0 && height > 0) {
      return new Dimension(width, height);
    }
    Insets insets = parent.getInsets();
    Dimension size = new Dimension(0, 0);
    for (Component component : parent.getComponents()) {
      if (constraints.containsKey(component)) {
        Rectangle r = bounds(component, insets);
        size.width = Math.max(size.width, r.x + r.width);
        size.height = Math.max(size.height, r.y + r.height);
      }
    }
    size.width += insets.right;
    size.height += insets.bottom;
    return size;
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public Dimension maximumLayoutSize(Container parent) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    for (Component component : parent.getComponents()) {
      if (constraints.containsKey(component)) {
        component.setBounds(bounds(component, insets));
      }
    }
  }

  public float getLayoutAlignmentX(Container parent) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container parent) {
    return 0.5f;
  }

  public void invalidateLayout(Container parent) {
  }
}
