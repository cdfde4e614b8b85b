/*
 * Numbered window that reads and writes the shared model and opens dialogs on it. Hent copies the
 * model's data into the text field, and Ret stores the field back. Both dialog buttons pass a
 * string holding the current data into a modal dialog, wait for it to close, and print what it
 * hands back. Closing the window goes through GlobalGui.lukEkstraFrame, which disposes the frame
 * and updates the list of open frames.
 */
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class GuiEkstraFrame extends Frame
{
  private Label dataLabel = new Label("data:");
  private TextField dataField = new TextField("", 50);

  private Button hentKnap = new Button("Hent data fra model");
  private Button retKnap = new Button("Ret data i model");
  private Button fastDialogKnap = new Button("Aktiver fast Dialog med adgang til model");
  private Button nyDialogKnap = new Button("Start ny Dialog med adgang til model");

  /**
   * The number is assigned by GlobalGui: 1 for the fixed frame and 2 and up for later ones. It is
   * shown in the title.
   */
  private int ekstraFramenr;

  public GuiEkstraFrame(int ekstraFramenr)
  {
    this.ekstraFramenr = ekstraFramenr;
    setSize(450, 200);
    setTitle("Ekstra frame (" + ekstraFramenr + ") med adgang til GlobalModel  -  Systemeksempel udarbejdet af Kaj Lund");
    setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

    add(dataLabel);
    add(dataField);

    add(hentKnap);
    hentKnap.addActionListener(new HentKnapActionListener());
    add(retKnap);
    retKnap.addActionListener(new RetKnapActionListener());
    add(fastDialogKnap);
    fastDialogKnap.addActionListener(new FastDialogKnapActionListener());
    add(nyDialogKnap);
    nyDialogKnap.addActionListener(new NyDialogKnapActionListener());

    // Closing is routed to GlobalGui rather than disposed here, so GlobalGui's vector of open
    // frames stays in step.
    addWindowListener(new WindowClosingListener(this));
  }

  public int getEkstraFramenr()
  {
    return ekstraFramenr;
  }

  private void hent()
  {
    ModelKlasse model = GlobalModel.getModel();
    dataField.setText("" + model.getData());
  }

  private void ret()
  {
    ModelKlasse model = GlobalModel.getModel();
    model.setData(dataField.getText());
  }

  private void aktiverFastDialog()
  {
    ModelKlasse model = GlobalModel.getModel();
    GuiDialog fastDialog = GlobalGui.getFastDialog();
    String dataTilDialog = "Data fra ekstraFrame til fast dialog (" + model.getData() + ")";
    fastDialog.overfoerDataTilDialog(dataTilDialog);
    // The fixed dialog is modal and owned by the main frame, so this call blocks until the dialog
    // is closed, and the reply is read only afterwards. The same dialog object is reused, so its
    // data field still holds whatever the last opener left there.
    fastDialog.show();
    String returData = fastDialog.overfoerDataFraDialog();
    System.out.println("Retur fra fast Dialog: " + returData);
  }

  private void opretNyDialog()
  {
    ModelKlasse model = GlobalModel.getModel();
    // A new modal dialog owned by this frame is made on each call; nothing keeps a reference to it
    // after the method returns.
    GuiDialog nyDialog = new GuiDialog(this, true);
    String dataTilDialog = "Data fra ekstraFrame til ny dialog - (" + model.getData() + ")";
    nyDialog.overfoerDataTilDialog(dataTilDialog);
    nyDialog.show();
    String returData = nyDialog.overfoerDataFraDialog();
    System.out.println("Retur fra ny Dialog: " + returData);
  }

  private void luk()
  {
    GlobalGui.lukEkstraFrame(this);
  }

  private class HentKnapActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      hent();
    }
  }

  private class RetKnapActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      ret();
    }
  }

  private class FastDialogKnapActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      aktiverFastDialog();
    }
  }

  private class NyDialogKnapActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      opretNyDialog();
    }
  }

  private static class WindowClosingListener extends WindowAdapter
  {
    final GuiEkstraFrame frame;

    WindowClosingListener(GuiEkstraFrame frame)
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
    private final GuiEkstraFrame frame;

    private DisposeWindowClosingListener(GuiEkstraFrame frame)
    {
      this.frame = frame;
    }

    public void windowClosing(WindowEvent event)
    {
      frame.luk();
    }
  }
}
