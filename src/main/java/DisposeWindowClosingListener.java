/*
 * Window listener that disposes the window it is attached to when the user closes it.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DisposeWindowClosingListener extends WindowAdapter
{
  public void windowClosing(WindowEvent event)
  {
    event.getWindow().dispose();
  }
}
