/*
 * Main window whose single menu drives the program. The menu reshows the fixed extra frame, shows
 * the fixed dialog, opens new extra frames, opens new modal or modeless dialogs, and ends the
 * program. Each dialog action puts a string with the model's current data into the dialog, shows
 * it, and prints the text the dialog returns. Both the Luk menu item and the window's close box
 * end in GlobalGui.lukMainFrame, which exits the process.
 */
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class GuiMainFrame extends Frame
{
  private MenuBar menuBar = new MenuBar();
  private Menu menuTing = new Menu("Afprøvningsmuligheder");
  private MenuItem itemFastFrame = new MenuItem("Aktiver fast EkstraFrame med adgang til Global.model");
  private MenuItem itemfastDialog = new MenuItem("Aktiver fast Dialog med adgang til Global.model");
  private MenuItem itemNyFrame = new MenuItem("Opret EkstraFrame med adgang til Global.model");
  private MenuItem itemNyModalDialog = new MenuItem("Opret ny Modal Dialog med adgang til Global.model");
  private MenuItem itemNyModlesDialog = new MenuItem("Opret ny Modles Dialog med adgang til Global.model");
  private MenuItem itemLuk = new MenuItem("Luk program");

  public GuiMainFrame()
  {
    setSize(600, 200);
    setTitle("Model med GUI - GlobalModel og guidata udveksles mellem flere frame's og dialog'er  -  Systemeksempel udarbejdet af Kaj Lund");
    setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

    setMenuBar(menuBar);
    menuBar.add(menuTing);
    menuTing.add(itemFastFrame);
    itemFastFrame.addActionListener(new FastEkstraFrameActionListener());
    menuTing.add(itemfastDialog);
    // The separators split the menu into four groups: the two fixed windows, the new frame, the
    // two new dialogs, and closing. This separator follows itemfastDialog even though that item's
    // listener is attached on the next line.
    menuTing.addSeparator();
    itemfastDialog.addActionListener(new FastDialogActionListener());
    menuTing.add(itemNyFrame);
    itemNyFrame.addActionListener(new NyEkstraFrameActionListener());
    menuTing.addSeparator();
    menuTing.add(itemNyModalDialog);
    itemNyModalDialog.addActionListener(new NyModalDialogActionListener());
    menuTing.add(itemNyModlesDialog);
    itemNyModlesDialog.addActionListener(new NyModlesDialogActionListener());
    menuTing.addSeparator();
    menuTing.add(itemLuk);
    itemLuk.addActionListener(new LukActionListener());
    // Only this listener is registered, so closing the window exits the program instead of just
    // disposing the frame.
    addWindowListener(new WindowClosingListener(this));
  }

  private void opretNyEkstraFrame()
  {
    GlobalGui.opretNyEkstraFrame();
  }

  private void aktiverFastEkstraFrame()
  {
    GuiEkstraFrame frame = GlobalGui.getFastEkstraFrame();
    // This works even after the fixed frame was closed, because lukEkstraFrame only disposes it,
    // and a disposed frame can be shown again with its contents kept.
    frame.setVisible(true);
  }

  private void aktiverFastDialog()
  {
    ModelKlasse model = GlobalModel.getModel();
    GuiDialog dialog = GlobalGui.getFastDialog();
    // No separator is inserted, so model data "x" gives a string ending in "fast-dialogx".
    String dataTilDialog = "Data fra mainFrame til fast-dialog" + model.getData();
    dialog.overfoerDataTilDialog(dataTilDialog);
    dialog.show();
    String returData = dialog.overfoerDataFraDialog();
    System.out.println("Retur fra fastDialog: " + returData);
  }

  private void opretNyModalDialog()
  {
    ModelKlasse model = GlobalModel.getModel();
    GuiDialog nyDialog = new GuiDialog(this, true);
    String data1TilDialog = "Data fra mainFrame til ny dialog 1. gang" + model.getData();
    nyDialog.overfoerDataTilDialog(data1TilDialog);
    // The modal dialog blocks here, and closing it disposes it; the second show below reuses the
    // same object.
    nyDialog.show();
    String returData1 = nyDialog.overfoerDataFraDialog();
    System.out.println("Retur fra ny Modal Dialog 1. gang: " + returData1);
    // The model data is read again, so a value saved with Ret during the first showing appears in
    // this second message.
    String data2TilDialog = "Data fra mainFrame til ny dialog 2. gang" + model.getData();
    nyDialog.overfoerDataTilDialog(data2TilDialog);
    nyDialog.show();
    String returData2 = nyDialog.overfoerDataFraDialog();
    System.out.println("Retur fra ny Modal Dialog 2. gang: " + returData2);
  }

  private void opretNyModlesDialog()
  {
    ModelKlasse model = GlobalModel.getModel();
    GuiDialog nyDialog = new GuiDialog(this, false);
    String dataTilDialog = "Data fra mainFrame til ny modles dialog" + model.getData();
    nyDialog.overfoerDataTilDialog(dataTilDialog);
    // The dialog is modeless, so show returns at once, and the reply read next is the text just
    // set, before the user has had a chance to edit it.
    nyDialog.show();
    String returData = nyDialog.overfoerDataFraDialog();
    System.out.println("Retur fra ny Modles Dialog: " + returData);
  }

  private void luk()
  {
    // The frame passes itself, but lukMainFrame exits the JVM without using its argument.
    GlobalGui.lukMainFrame(this);
  }

  private class NyEkstraFrameActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      opretNyEkstraFrame();
    }
  }

  private class FastEkstraFrameActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      aktiverFastEkstraFrame();
    }
  }

  private class FastDialogActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      aktiverFastDialog();
    }
  }

  private class NyModalDialogActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      opretNyModalDialog();
    }
  }

  private class NyModlesDialogActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      opretNyModlesDialog();
    }
  }

  private class LukActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      luk();
    }
  }

  private static class WindowClosingListener extends WindowAdapter
  {
    final GuiMainFrame frame;

    WindowClosingListener(GuiMainFrame frame)
    {
      this.frame = frame;
    }

    public void windowClosing(WindowEvent e)
    {
      frame.luk();
    }
  }

  private static class DisposeWindowClosingListener extends WindowAdapter
  {
    private final GuiMainFrame frame;

    private DisposeWindowClosingListener(GuiMainFrame frame)
    {
      this.frame = frame;
    }

    public void windowClosing(WindowEvent event)
    {
      // Disposes whichever window raised the event, not the stored frame.
      event.getWindow().dispose();
    }
  }

  static class DisposeFrameClosingListener extends WindowAdapter
  {
    private final GuiMainFrame frame;

    DisposeFrameClosingListener(GuiMainFrame frame)
    {
      this.frame = frame;
    }

    public void windowClosing(WindowEvent event)
    {
      event.getWindow().dispose();
    }
  }
}
