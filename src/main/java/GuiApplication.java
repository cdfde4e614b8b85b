/**
 * Starts the program by creating the model before the GUI, whose windows then read the model
 * through GlobalModel.
 */
public class GuiApplication
{
  public static void main(String[] args)
  {
    GlobalModel.opretModel();
    GlobalGui.opretFastGui();
  }
}
