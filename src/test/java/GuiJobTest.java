/*
 * JUnit 4 tests that start the program anew before each test, capture everything it prints, and
 * drive its windows by posting synthetic action and window events onto the AWT event queue.
 * Assertions then read window state, field texts, the shared model and the captured output.
 * Helpers find menu items and buttons by label, text fields by the label just before them, extra
 * frames by number, and new dialogs by scanning Window.getWindows. After each test, standard
 * output is restored and every window is disposed. The exit test runs LukBarn in a child JVM
 * because closing the program is expected to end the whole JVM.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * One test a job of the program, each driving the real windows through their menu items, buttons and
 * fields; needs a display (Xvfb).
 */
public class GuiJobTest
{
  /**
   * Must equal the model's starting text, since several expected strings are built by appending
   * it.
   */
  private static final String START = "Start tekst for model";

  /**
   * Collects all output during one test; venterPaa and the exact-output assertions read it.
   */
  private final ByteArrayOutputStream udskrift = new ByteArrayOutputStream();
  private PrintStream gammelOut;

  @Before
  public void startProgram()
  {
    // Saved so lukVinduer can put it back after the test.
    gammelOut = System.out;
    // Autoflush is on so each printed line reaches the buffer at once, which the polling in
    // venterPaa relies on.
    System.setOut(new PrintStream(udskrift, true, StandardCharsets.UTF_8));
    // Runs after the redirect so nothing the program prints is missed.
    GuiApplication.main(new String[0]);
  }

  @After
  public void lukVinduer() throws Exception
  {
    System.setOut(gammelOut);
    // Disposal happens on the event thread, and the method waits for it, so that later window
    // scans in the next test do not find leftover windows.
    EventQueue.invokeAndWait(() ->
    {
      for (Window window : Window.getWindows())
      {
        window.dispose();
      }
    });
  }

  @Test
  public void startAabnerHovedvindueOgFastEkstraFrame()
  {
    GuiMainFrame mainFrame = GlobalGui.getMainFrame();
    assertTrue(mainFrame.isShowing());
    // The menu helper only ever searches this first menu.
    assertEquals("Afprøvningsmuligheder", mainFrame.getMenuBar().getMenu(0).getLabel());
    assertTrue(GlobalGui.getFastEkstraFrame().isShowing());
    assertTrue(GlobalGui.getFastEkstraFrame().getTitle().startsWith("Ekstra frame (1)"));
    assertFalse(GlobalGui.getFastDialog().isShowing());
    assertTrue(GlobalGui.getFastDialog().isModal());
  }

  @Test
  public void hentOgRetDelerModellenMellemVinduer() throws Exception
  {
    GuiEkstraFrame frame1 = GlobalGui.getFastEkstraFrame();
    klik(frame1, "Hent data fra model");
    assertEquals(START, felt(frame1, "data:").getText());

    saetTekst(frame1, "data:", "rettet i frame 1");
    klik(frame1, "Ret data i model");
    menu("Opret EkstraFrame med adgang til Global.model");
    GuiEkstraFrame frame2 = ekstraFrame(2);
    klik(frame2, "Hent data fra model");
    assertEquals("rettet i frame 1", felt(frame2, "data:").getText());

    saetTekst(frame2, "data:", "");
    klik(frame2, "Ret data i model");
    assertEquals("", GlobalModel.getModel().getData());
  }

  @Test
  public void lukketFastEkstraFrameVisesIgen() throws Exception
  {
    GuiEkstraFrame frame1 = GlobalGui.getFastEkstraFrame();
    luk(frame1);
    // A disposed window is no longer displayable, so closing it disposes it rather than only
    // hiding it.
    assertFalse(frame1.isDisplayable());
    assertEquals("fast EkstraFrame lukket:\n", udskrift());

    menu("Aktiver fast EkstraFrame med adgang til Global.model");
    // Reactivation shows the same frame instance again instead of building a new one.
    assertSame(frame1, GlobalGui.getFastEkstraFrame());
    assertTrue(frame1.isShowing());
  }

  @Test
  public void nyeEkstraFramesNummereresOgMeldesVedLuk() throws Exception
  {
    menu("Opret EkstraFrame med adgang til Global.model");
    menu("Opret EkstraFrame med adgang til Global.model");
    GuiEkstraFrame frame2 = ekstraFrame(2);
    GuiEkstraFrame frame3 = ekstraFrame(3);
    assertTrue(frame3.getTitle().startsWith("Ekstra frame (3)"));

    luk(frame2);
    // Closing frame 2 prints two lines: its own close notice and a note that frame 3 is still
    // open.
    assertEquals("EkstraFrame nr:2 er nu lukket\nekstraFrame 3 er stadig åben\n", udskrift());
    luk(frame3);
    assertTrue(udskrift().endsWith("ekstraFrame 3 er stadig åben\nEkstraFrame nr:3 er nu lukket\n"));
  }

  @Test
  public void fastDialogReturnererFeltetOgHuskerData() throws Exception
  {
    GuiDialog dialog = GlobalGui.getFastDialog();
    menu("Aktiver fast Dialog med adgang til Global.model");
    // The modal dialog may not be showing yet when send returns, so this polls until it is.
    venter(dialog::isShowing);
    assertEquals("Data fra mainFrame til fast-dialog" + START, felt(dialog, "data til/fra dialog:").getText());
    saetTekst(dialog, "data:", "skrevet i dialog");
    saetTekst(dialog, "data til/fra dialog:", "svar til mainFrame");
    klik(dialog, "Luk dialog");
    // The return line is printed only after the modal dialog closes, so this polls the output.
    venterPaa("Retur fra fastDialog: svar til mainFrame\n");

    klik(GlobalGui.getFastEkstraFrame(), "Aktiver fast Dialog med adgang til model");
    venter(dialog::isShowing);
    // The fast dialog keeps its data field between showings.
    assertEquals("skrevet i dialog", felt(dialog, "data:").getText());
    luk(dialog);
    venterPaa("Retur fra fast Dialog: Data fra ekstraFrame til fast dialog (" + START + ")\n");
  }

  @Test
  public void nyeModaleDialogerVisesOgReturnerer() throws Exception
  {
    menu("Opret ny Modal Dialog med adgang til Global.model");
    GuiDialog dialog = nyDialog();
    saetTekst(dialog, "data:", "rettet i dialog");
    klik(dialog, "Ret data i model");
    klik(dialog, "Luk dialog");
    venterPaa("Retur fra ny Modal Dialog 1. gang: Data fra mainFrame til ny dialog 1. gang" + START + "\n");
    venter(dialog::isShowing);
    // The same dialog is shown a second time, now with the model text changed by the first round.
    assertEquals("Data fra mainFrame til ny dialog 2. gangrettet i dialog", felt(dialog, "data til/fra dialog:").getText());
    luk(dialog);
    venterPaa("Retur fra ny Modal Dialog 2. gang: Data fra mainFrame til ny dialog 2. gangrettet i dialog\n");

    klik(GlobalGui.getFastEkstraFrame(), "Start ny Dialog med adgang til model");
    GuiDialog ekstraDialog = nyDialog();
    assertNotSame(dialog, ekstraDialog);
    klik(ekstraDialog, "Luk dialog");
    venterPaa("Retur fra ny Dialog: Data fra ekstraFrame til ny dialog - (rettet i dialog)\n");
  }

  @Test
  public void nyModlesDialogReturnererStraks() throws Exception
  {
    menu("Opret ny Modles Dialog med adgang til Global.model");
    // A modeless dialog does not block, so the return line is already printed when send returns
    // and no waiting is needed.
    assertEquals("Retur fra ny Modles Dialog: Data fra mainFrame til ny modles dialog" + START + "\n", udskrift());
    GuiDialog dialog = nyDialog();
    assertFalse(dialog.isModal());
    assertTrue(dialog.getTitle().startsWith("Modles Dialog"));
  }

  @Test
  public void lukProgramAfslutterJvmMedStatus0() throws Exception
  {
    // Uses the running JVM's java binary and classpath so the child can load LukBarn.
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    for (String maade : new String[] {"menu", "lukknap"})
    {
      Process barn = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), LukBarn.class.getName(), maade)
          .inheritIO().start();
      // The timeout turns a hang, which is what LukBarn does if the program stays open, into a
      // failure.
      assertTrue("programmet sluttede ikke ved " + maade, barn.waitFor(30, TimeUnit.SECONDS));
      assertEquals(0, barn.exitValue());
    }
  }

  /**
   * Run in a child JVM: starts the program, closes it one way and otherwise hangs with the windows open.
   */
  public static class LukBarn
  {
    public static void main(String[] args) throws Exception
    {
      GuiApplication.main(args);
      if (args[0].equals("menu"))
      {
        menu("Luk program");
      }
      else
      {
        luk(GlobalGui.getMainFrame());
      }
    }
  }

  private static void menu(String label) throws Exception
  {
    Menu menu = GlobalGui.getMainFrame().getMenuBar().getMenu(0);
    for (int i = 0; i < menu.getItemCount(); i++)
    {
      MenuItem item = menu.getItem(i);
      if (label.equals(item.getLabel()))
      {
        // The label is also passed as the action command.
        send(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label));
        return;
      }
    }
    throw new AssertionError("intet menupunkt " + label);
  }

  private static void klik(Container vindue, String label) throws Exception
  {
    // Only direct children are searched, not nested containers.
    for (Component component : vindue.getComponents())
    {
      if (component instanceof Button && label.equals(((Button) component).getLabel()))
      {
        send(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, label));
        return;
      }
    }
    throw new AssertionError("ingen knap " + label);
  }

  private static void luk(Window vindue) throws Exception
  {
    // This is the event a window's close button produces. What happens next is up to the window's
    // listeners.
    send(new WindowEvent(vindue, WindowEvent.WINDOW_CLOSING));
  }

  /**
   * Posts the event to the AWT event thread and waits until it is handled, or until the modal dialog
   * it opened is pumping events.
   */
  private static void send(AWTEvent event) throws Exception
  {
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(event);
    // The queue is first-in first-out, so this empty task runs only after the posted event. A
    // modal dialog opened by the handler dispatches it from its own loop, which is why callers
    // then poll.
    EventQueue.invokeAndWait(() -> {});
  }

  private static TextField felt(Container vindue, String label)
  {
    Component[] components = vindue.getComponents();
    // The loop stops one short so that components[i + 1] always exists. The field must be the
    // component right after its label, or the cast fails.
    for (int i = 0; i < components.length - 1; i++)
    {
      if (components[i] instanceof Label && label.equals(((Label) components[i]).getText()))
      {
        return (TextField) components[i + 1];
      }
    }
    throw new AssertionError("intet felt " + label);
  }

  private static void saetTekst(Container vindue, String label, String tekst) throws Exception
  {
    // The text is set on the event thread, like every other change to the windows.
    EventQueue.invokeAndWait(() -> felt(vindue, label).setText(tekst));
  }

  private static GuiEkstraFrame ekstraFrame(int nr)
  {
    for (Window window : Window.getWindows())
    {
      // Window.getWindows can still list disposed windows, so only showing ones count.
      if (window instanceof GuiEkstraFrame && window.isShowing() && ((GuiEkstraFrame) window).getEkstraFramenr() == nr)
      {
        return (GuiEkstraFrame) window;
      }
    }
    throw new AssertionError("ingen ekstraFrame " + nr);
  }

  private GuiDialog nyDialog() throws InterruptedException
  {
    // A one-element array lets the lambda hand back its result, since captured locals must be
    // effectively final.
    GuiDialog[] fundet = new GuiDialog[1];
    venter(() ->
    {
      for (Window window : Window.getWindows())
      {
        // Excludes the fast dialog. If several match, the last one listed wins.
        if (window instanceof GuiDialog && window != GlobalGui.getFastDialog() && window.isShowing())
        {
          fundet[0] = (GuiDialog) window;
        }
      }
      return fundet[0] != null;
    });
    return fundet[0];
  }

  private void venter(BooleanSupplier betingelse) throws InterruptedException
  {
    // Waits at most ten seconds, checking every 20 ms.
    long slut = System.currentTimeMillis() + 10000;
    while (!betingelse.getAsBoolean())
    {
      // The captured output is put in the failure message to show how far the program got.
      assertTrue("ventede forgæves; udskrift: " + udskrift(), System.currentTimeMillis() < slut);
      Thread.sleep(20);
    }
  }

  private void venterPaa(String slutning) throws InterruptedException
  {
    venter(() -> udskrift().endsWith(slutning));
  }

  private String udskrift()
  {
    // Decoded as UTF-8, matching the encoding of the PrintStream, so characters such as "å"
    // compare correctly.
    return udskrift.toString(StandardCharsets.UTF_8);
  }
}
