/*
 * Declares a fixed set of object identifiers as interface constants, which Java makes public,
 * static and final, so they are read by interface name or unqualified in implementing classes. Two
 * roots are built from dotted strings, and every other value except two aliases comes from calling
 * branch on a root with a suffix. The aliases are read from IdentifierRegistry, so initializing
 * this interface also initializes that class.
 */
package crypto.oid;

import objectid.ObjectIdentifier;

import registry.IdentifierRegistry;

public interface ObjectIdentifiers {

    /**
     * Declared before its branches, since interface fields initialize in order and an earlier
     * branch call would see null.
     */
    ObjectIdentifier secgRoot = new ObjectIdentifier("1.3.132.0");

    ObjectIdentifier secgChild1 = secgRoot.branch("1");
    ObjectIdentifier secgChild2 = secgRoot.branch("2");
    ObjectIdentifier secgChild3 = secgRoot.branch("3");
    ObjectIdentifier secgChild4 = secgRoot.branch("4");
    ObjectIdentifier secgChild5 = secgRoot.branch("5");
    ObjectIdentifier secgChild6 = secgRoot.branch("6");
    ObjectIdentifier secgChild7 = secgRoot.branch("7");
    ObjectIdentifier secgChild8 = secgRoot.branch("8");
    ObjectIdentifier secgChild9 = secgRoot.branch("9");
    ObjectIdentifier secgChild10 = secgRoot.branch("10");
    /**
     * The suffixes jump from 10 to 15 and from 17 to 22.
     */
    ObjectIdentifier secgChild15 = secgRoot.branch("15");
    ObjectIdentifier secgChild16 = secgRoot.branch("16");
    ObjectIdentifier secgChild17 = secgRoot.branch("17");
    ObjectIdentifier secgChild22 = secgRoot.branch("22");
    ObjectIdentifier secgChild23 = secgRoot.branch("23");
    ObjectIdentifier secgChild24 = secgRoot.branch("24");
    ObjectIdentifier secgChild25 = secgRoot.branch("25");
    ObjectIdentifier secgChild26 = secgRoot.branch("26");
    ObjectIdentifier secgChild27 = secgRoot.branch("27");
    ObjectIdentifier secgChild28 = secgRoot.branch("28");
    ObjectIdentifier secgChild29 = secgRoot.branch("29");
    ObjectIdentifier secgChild30 = secgRoot.branch("30");
    ObjectIdentifier secgChild31 = secgRoot.branch("31");
    ObjectIdentifier secgChild32 = secgRoot.branch("32");
    ObjectIdentifier secgChild33 = secgRoot.branch("33");
    ObjectIdentifier secgChild34 = secgRoot.branch("34");
    ObjectIdentifier secgChild35 = secgRoot.branch("35");
    ObjectIdentifier secgChild36 = secgRoot.branch("36");
    ObjectIdentifier secgChild37 = secgRoot.branch("37");
    ObjectIdentifier secgChild38 = secgRoot.branch("38");
    ObjectIdentifier secgChild39 = secgRoot.branch("39");

    /**
     * These are shared values rather than new branches, holding whatever IdentifierRegistry has
     * when this interface initializes.
     */
    ObjectIdentifier aliasFirst = IdentifierRegistry.firstShared;
    ObjectIdentifier aliasSecond = IdentifierRegistry.secondShared;

    /**
     * A second root, separate from secgRoot, whose branches use two-part suffixes.
     */
    ObjectIdentifier secgRootBranch = new ObjectIdentifier("1.3.132.1");

    /**
     * Four groups, 11, 14, 15 and 16, each with second parts 0 to 3.
     */
    ObjectIdentifier secgRootChild11_0 = secgRootBranch.branch("11.0");
    ObjectIdentifier secgRootChild11_1 = secgRootBranch.branch("11.1");
    ObjectIdentifier secgRootChild11_2 = secgRootBranch.branch("11.2");
    ObjectIdentifier secgRootChild11_3 = secgRootBranch.branch("11.3");

    ObjectIdentifier secgRootChild14_0 = secgRootBranch.branch("14.0");
    ObjectIdentifier secgRootChild14_1 = secgRootBranch.branch("14.1");
    ObjectIdentifier secgRootChild14_2 = secgRootBranch.branch("14.2");
    ObjectIdentifier secgRootChild14_3 = secgRootBranch.branch("14.3");

    ObjectIdentifier secgRootChild15_0 = secgRootBranch.branch("15.0");
    ObjectIdentifier secgRootChild15_1 = secgRootBranch.branch("15.1");
    ObjectIdentifier secgRootChild15_2 = secgRootBranch.branch("15.2");
    ObjectIdentifier secgRootChild15_3 = secgRootBranch.branch("15.3");

    ObjectIdentifier secgRootChild16_0 = secgRootBranch.branch("16.0");
    ObjectIdentifier secgRootChild16_1 = secgRootBranch.branch("16.1");
    ObjectIdentifier secgRootChild16_2 = secgRootBranch.branch("16.2");
    ObjectIdentifier secgRootChild16_3 = secgRootBranch.branch("16.3");
}
