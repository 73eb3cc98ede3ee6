package ca.gc.nrc.iit.pds.appgui.simulation;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MainFrame_AboutBox
    extends JDialog
    implements ActionListener {
  JPanel insetsPanel3 = new JPanel();
  JButton button1 = new JButton();
  JLabel label1 = new JLabel();
  JLabel label2 = new JLabel();
  JLabel label3 = new JLabel();
  ImageIcon image1 = new ImageIcon();
  String product = "Simulation Service Client";
  String version = "1.0.0";
  String copyright = "Copyright (c) 2006";
  String comments = "";
  XYLayout xYLayout1 = new XYLayout();
  XYLayout xYLayout2 = new XYLayout();

  public MainFrame_AboutBox(Frame parent) {
    super(parent);
    try {
      // Set before jbInit so that closing through the window frame releases the dialog just as OK
      // does. Layout errors are only printed.
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public MainFrame_AboutBox() {
    // Builds the dialog with no owner frame by passing null to the main constructor.
    this(null);
  }

  private void jbInit() throws Exception {
    this.setTitle("About");
    // The content pane uses a 232 by 135 XYLayout, and the bordered panel fills it at 229 by 130
    // from a 2-pixel offset.
    this.getContentPane().setLayout(xYLayout2);
    label1.setText(product);
    label2.setText(version);
    label3.setText(copyright);
    insetsPanel3.setLayout(xYLayout1);
    insetsPanel3.setBorder(BorderFactory.createEtchedBorder());
    button1.setText("OK");
    button1.addActionListener(this);
    xYLayout2.setWidth(232);
    xYLayout2.setHeight(135);

    // A width or height of -1 lets XYLayout use the component's preferred size in that dimension.
    insetsPanel3.add(label1, new XYConstraints(25, 18, 171, -1));
    insetsPanel3.add(label3, new XYConstraints(25, 56, 131, -1));
    insetsPanel3.add(label2, new XYConstraints(25, 36, 127, -1));
    insetsPanel3.add(button1, new XYConstraints(71, 86, 73, -1));
    getContentPane().add(insetsPanel3, new XYConstraints(2, 2, 229, 130));
    this.setResizable(false);
  }

  public void actionPerformed(ActionEvent actionEvent) {
    // Only the OK button's events close the dialog; any other source is ignored.
    if (actionEvent.getSource() == button1) {
      this.dispose();
    }
  }
}
