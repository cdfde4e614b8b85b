/**
 * The shared model that GlobalModel holds; every frame and dialog reads and changes its text.
 */
public class ModelKlasse
{
  private String data;

  public ModelKlasse(String data)
  {
    this.data = data;
  }

  public String getData()
  {
    return data;
  }

  /**
   * Stores the value as given, so an empty string is kept.
   */
  public void setData(String data)
  {
    this.data = data;
  }
}
