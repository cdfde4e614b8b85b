/*
 * Dialog that lets the user read and write the shared model's data, and carries one extra text
 * value between the window that opens it and the dialog. An opener sets ekstraField through
 * overfoerDataTilDialog, calls show, and reads the field back with overfoerDataFraDialog. When the
 * dialog is modal, show blocks until luk disposes it, so the read sees the user's edits. Both the
 * button and the window's close box end in dispose, which keeps the fields, so the same dialog can
 * be shown again.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class GuiDialog extends Dialog
{
  private Label dataLabel = new Label("data:");
  private TextField dataField = new TextField("", 60);
  private Label ekstraLabel = new Label("data til/fra dialog:");
  private TextField ekstraField = new TextField("", 50);

  private Button hentKnap = new Button("Hent data fra model");
  private Button retKnap = new Button("Ret data i model");
  private Button lukKnap = new Button("Luk dialog");

  /**
   * The modal flag only picks the title here; the blocking behaviour comes from the Dialog
   * superclass.
   */
  public GuiDialog(Frame frame, boolean modal)
  {
    super(frame, modal);
    setSize(600, 200);
    if (modal)
    {
      setTitle("Modal Dialog med adgang til Global.model  -  Systemeksempel udarbejdet af Kaj Lund");
    }
    else
    {
      setTitle("Modles Dialog med adgang til Global.model  -  Systemeksempel udarbejdet af Kaj Lund");
    }
    setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

    add(dataLabel);
    add(dataField);
    add(ekstraLabel);
    add(ekstraField);

    add(hentKnap);
    hentKnap.addActionListener(new HentKnapActionListener());
    add(retKnap);
    retKnap.addActionListener(new RetKnapActionListener());
    add(lukKnap);
    lukKnap.addActionListener(new LukKnapActionListener());

    // This resolves to the nested listener below, which shadows the top-level class of the same
    // name.
    addWindowListener(new DisposeWindowClosingListener(this));
  }

  public void overfoerDataTilDialog(String ekstra)
  {
    ekstraField.setText(ekstra);
  }

  public String overfoerDataFraDialog()
  {
    return ekstraField.getText();
  }

  private void hent()
  {
    ModelKlasse model = GlobalModel.getModel();
    // Concatenating with the empty string turns any value into text, including null, which becomes
    // "null".
    dataField.setText("" + model.getData());
  }

  private void ret()
  {
    ModelKlasse model = GlobalModel.getModel();
    // Only dataField is written to the model; ekstraField stays a separate channel back to the
    // opener.
    model.setData(dataField.getText());
  }

  private void luk()
  {
    dispose();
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

  private class LukKnapActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      luk();
    }
  }

  private static class DisposeWindowClosingListener extends WindowAdapter
  {
    final GuiDialog dialog;

    DisposeWindowClosingListener(GuiDialog dialog)
    {
      this.dialog = dialog;
    }

    public void windowClosing(WindowEvent e)
    {
      dialog.luk();
    }
  }
}
