package ca.gc.nrc.iit.pds.appgui.simulation;

import java.io.File;
import java.util.ArrayList;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that matches file names by suffix. With no extensions added it accepts every
 * file.
 */
public class CDppFileFilter
    extends FileFilter {
  private String description;
  private ArrayList<String> extensions = new ArrayList<String> ();

  /**
   * <p>Description: Whether the given file is accepted by this filter.</p>
   *
   * @param file A file object.
   * @return boolean True if the file is a directory, no extensions are set, or the
   * file name ends with one of the file extensions; false otherwise.
   */
  public boolean accept(File file) {
    if (file.isDirectory() || extensions.size() == 0) {
      return true;
    }
    // Only the file name is lowercased. "Model.CPP" becomes "model.cpp" and matches ".cpp", while
    // an added ".CPP" never matches anything.
    String fileName = file.getName().toLowerCase();
    for (String extension : extensions) {
      if (fileName.endsWith(extension)) {
        return true;
      }
    }
    return false;
  }

  /**
   * <p>Description: The description of this filter.</p>
   *
   * @return String The description of the filter.
   */
  public String getDescription() {
    // With description "Models" and extensions ".ma" and ".cpp" this returns "Models (.ma .cpp )".
    // With no description set it returns null.
    if (description != null) {
      StringBuffer buffer = new StringBuffer(description);
      buffer.append(" (");
      for (String extension : extensions) {
        buffer.append(extension).append(" ");
      }
      return buffer.append(")").toString();
    }
    else {
      return null;
    }
  }

  /**
   * <p>Description: Adds a filetype extension for filtering.</p>
   *
   * @param ext String the extension to add
   */
  public void addExtension(String ext) {
    if (ext == null) {
      throw new NullPointerException("File extension can't be null!!!");
    }
    else {
      extensions.add(ext);
    }
  }

  /**
   * Sets the description to "" rather than null, so getDescription then returns " ()" instead of
   * null.
   */
  public void clear() {
    extensions.clear();
    description = "";
  }

  /**
   * <p>Description: Sets the description of this file filter.</p>
   *
   * @param desc String The extension description.
   */
  public void setDescription(String desc) {
    if (desc == null) {
      throw new NullPointerException(
          "File extension description can't be null!!!");
    }
    else {
      description = desc;
    }
  }

}
