/**
 * Holds one shared ModelKlasse in a static field; getModel returns null until opretModel has run.
 */
public class GlobalModel
{
  private static ModelKlasse model;

  public static void opretModel()
  {
    model = new ModelKlasse("Start tekst for model");
  }

  public static ModelKlasse getModel()
  {
    return model;
  }
}
