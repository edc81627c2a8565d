// Stands in for the obfuscated build of greenDAO's IdentityScopeType; a.a.a.b.a_2 maps it onto
// de.greenrobot.dao.identityscope.IdentityScopeType by name.
package a.a.a.a;

public enum d
{
    Session
}
