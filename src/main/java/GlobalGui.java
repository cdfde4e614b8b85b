/*
 * Keeps the GUI's windows in static fields so that any window can reach them. opretFastGui must
 * run first: it builds the main frame, the fixed extra frame numbered 1, and a modal dialog owned
 * by the main frame. Extra frames opened later are numbered 2, 3, and so on, and each stays in the
 * vector only while it is open; the fixed frame is never added to it.
 */
import java.util.Vector;

public class GlobalGui
{
  private static GuiMainFrame mainFrame;
  private static GuiEkstraFrame fastEkstraFrame;
  private static GuiDialog fastDialog;
  private static int ekstranr;
  private static Vector nyeEkstraFrameVector;

  public static void opretFastGui()
  {
    ekstranr = 1;
    nyeEkstraFrameVector = new Vector();

    mainFrame = new GuiMainFrame();
    mainFrame.setVisible(true);
    fastEkstraFrame = new GuiEkstraFrame(ekstranr);
    fastEkstraFrame.setVisible(true);
    // Built after mainFrame because it needs that frame as its owner; it is not shown until an
    // opener calls show.
    fastDialog = new GuiDialog(mainFrame, true);
  }

  public static GuiMainFrame getMainFrame()
  {
    return mainFrame;
  }

  public static GuiEkstraFrame getFastEkstraFrame()
  {
    return fastEkstraFrame;
  }

  public static GuiDialog getFastDialog()
  {
    return fastDialog;
  }

  public static void lukMainFrame(GuiMainFrame mainFrame)
  {
    System.exit(0);
  }

  public static void opretNyEkstraFrame()
  {
    GuiEkstraFrame ekstraFrame = new GuiEkstraFrame(++ekstranr);
    ekstraFrame.setVisible(true);
    nyeEkstraFrameVector.add(ekstraFrame);
  }

  public static void lukEkstraFrame(GuiEkstraFrame ekstraFrame)
  {
    ekstraFrame.dispose();
    // The fixed frame is only disposed and stays referenced, so the main frame can show it again
    // later.
    if (ekstraFrame == fastEkstraFrame)
    {
      System.out.println("fast EkstraFrame lukket:");
    }
    else
    {
      System.out.println("EkstraFrame nr:" + ekstraFrame.getEkstraFramenr() + " er nu lukket");
      nyeEkstraFrameVector.remove(ekstraFrame);
      for (int i = 0; i < nyeEkstraFrameVector.size(); i++)
      {
        GuiEkstraFrame ekstra = (GuiEkstraFrame) nyeEkstraFrameVector.get(i);
        System.out.println("ekstraFrame " + ekstra.getEkstraFramenr() + " er stadig åben");
      }
    }
  }
}
