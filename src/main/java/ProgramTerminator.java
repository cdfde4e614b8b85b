/*
 * Window listener that ends the whole JVM with status 0 when its window is closed.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ProgramTerminator extends WindowAdapter
{
  public void windowClosing(WindowEvent event)
  {
    System.exit(0);
  }
}
