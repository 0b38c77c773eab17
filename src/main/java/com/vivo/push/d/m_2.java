/*
 * A Runnable that, when run, calls onListTags on the owner's b with the owner's a and the
 * message's h(), d() and g().
 */
package com.vivo.push.d;

final class m_2
  implements Runnable
{
  final l b;
  final com.vivo.push.b.m_2 a;
  
  m_2(l owner, com.vivo.push.b.m_2 message)
  {
    this.b = owner;
    this.a = message;
  }
  
  @Override
  public final void run()
  {
    this.b.b.onListTags(this.b.a, this.a.h(), this.a.d(), this.a.g());
  }
}
