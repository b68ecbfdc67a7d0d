package unnamed;

/**
 * Stand-in for the chart library's highlight of a touched point, which no registry serves.
 */
public class Highlight {
}
