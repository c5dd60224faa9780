/*
 * Describes one product type by id, name and url, plus a list of its attributes; the class only
 * stores values and hands them back.
 */
package com.norrerio.beans;

import java.util.List;

public class ProductType
{
  private int id;
  private String typeName;
  private String url;
  private List<ProductAttribute> attributeList;
  
  public int getId()
  {
    return this.id;
  }
  
  public void setId(int id)
  {
    this.id = id;
  }
  
  public String getTypeName()
  {
    return this.typeName;
  }
  
  public void setTypeName(String typeName)
  {
    this.typeName = typeName;
  }
  
  public String getUrl()
  {
    return this.url;
  }
  
  public void setUrl(String url)
  {
    this.url = url;
  }
  
  /**
   * Returns the same list object that was given to setAttributeList, not a copy, so a change made
   * through either reference is seen by both; returns null until the setter runs.
   */
  public List<ProductAttribute> getAttributeList()
  {
    return this.attributeList;
  }
  
  public void setAttributeList(List<ProductAttribute> attributeList)
  {
    this.attributeList = attributeList;
  }
}
