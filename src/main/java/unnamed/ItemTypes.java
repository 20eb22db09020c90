/*
 * Registry array holding one text item type and one number item type.
 */
package unnamed;

public final class ItemTypes {

 

  public static final ItemType[] types = new ItemType[]{new TextItemType(ItemType.fromString("")),
      new NumberItemType(ItemType.fromString(""))};

}
