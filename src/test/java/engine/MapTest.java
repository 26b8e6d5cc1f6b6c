/*
 * Covers engine pieces on small hand-built inputs: A* search on a walled 6x5 map, ProtoMapLayer
 * bounds and shifting, and Vector2 times Matrix2. It also checks PText wrapping, M.emod on
 * negatives, and RootScene keeping a scene that exits while it is current.
 */
package engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cross.CellLoader;

import org.junit.Test;

public class MapTest {

	/** Counts the steps from the returned source node to the target. */
	private static int steps(AStarNode _node) {
		int steps = 0;
		// Follows path links until one has none, so a node with no link counts zero steps.
		for (; _node.path != null; _node = _node.path) {
			steps++;
		}
		return steps;
	}

	@Test
	public void pathSearchGoesAroundWallsAndGivesUpWhenShutIn() {
		CellLoader.load("resources/cellLoader.dat");
		MapLayer map = new MapLayer(6, 5, game.Cell.map_tiles);
		for (int x = 0; x < 6; x++) {
			for (int y = 0; y < 5; y++) {
				// Walls the border and column x = 3 for y 0 to 2, leaving (3,3) as the only way
				// from the left room to the right.
				if (x == 0 || y == 0 || x == 5 || y == 4 || (x == 3 && y < 3)) {
					map.set(x, y, 1);
				}
			}
		}
		AStar search = new AStar(map, new int[] {1});
		AStarNode path = search.findPath4Way(1, 1, 4, 1);
		// Seven steps: two down to row 3, three across through the gap, and two back up to (4,1).
		assertEquals(7, steps(path));
		assertEquals(0, steps(search.findPath4Way(2, 2, 2, 2)));
		map.set(3, 3, 1);
		// Filling the gap leaves no route, so the search returns null.
		assertNull(search.findPath4Way(1, 1, 4, 1));
	}

	@Test
	public void protoMapLayerIgnoresOutsideCellsAndShiftsRows() {
		ProtoMapLayer layer = new ProtoMapLayer(3, 2, 8, 8, game.Palettes.vanguard);
		layer.set(1, 1, 5);
		layer.set(3, 0, 9);
		assertEquals(0, layer.get(3, 0));
		layer.shiftUp();
		assertEquals(5, layer.get(1, 0));
		layer.shiftRight();
		assertEquals(5, layer.get(2, 0));
	}

	@Test
	public void vectorTimesMatrixRotatesAndTextWrapsToWidth() {
		Vector2 v = new Vector2(1, 2);
		Matrix2 rotate = new Matrix2();
		rotate.b = -1;
		rotate.c = 1;
		v.mult(rotate);
		assertEquals(-2, v.x, 0);
		assertEquals(1, v.y, 0);

		CellLoader.load("resources/cellLoader.dat");
		cross.Vector lines = PText.wrap("GO WEST TO\nROME", 6 * 7, game.Cell.font1x);
		assertEquals(3, lines.size());
		assertEquals("GO WEST", lines.get(0));
		assertEquals("TO", lines.get(1));
		assertEquals("ROME", lines.get(2));
	}

	@Test
	public void wrappedIndexStaysBelowBase() {
		assertEquals(2, M.emod(-3, 5));
		assertEquals(0, M.emod(-5, 5));
	}

	@Test
	public void topSceneExitKeepsItRunning() {
		Scene first = new Scene();
		RootScene root = new RootScene(first, new Scene());
		first.exit();
		root.tick(1);
		assertEquals(first, root.currentScene);
	}
}
