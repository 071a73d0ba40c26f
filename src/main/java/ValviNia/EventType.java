/*
 * Lists six event kinds: START, END, RANDOM, CONSTANT, QUICK and FAIDING.
 */
package ValviNia;

public enum EventType
{
    START, END,
    RANDOM,
    CONSTANT,
    QUICK, FAIDING;
}
