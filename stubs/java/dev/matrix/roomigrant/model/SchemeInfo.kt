// Stand-in for Roomigrant's model classes (dev.matrix.roomigrant, not served by any registry here):
// the snapshot of a Room database's tables at one schema version, as the generated
// CuponsDB_Migrations builds it.
package dev.matrix.roomigrant.model

class SchemeInfo(val version: Int, val tables: Map<String, TableInfo>)

/** One table of a [SchemeInfo]: its CREATE statement and its indices by name. */
class TableInfo(val scheme: SchemeInfo, val name: String, val createSql: String, val indices: Map<String, IndexInfo>)

/** One index of a [TableInfo] and its CREATE statement. */
class IndexInfo(val table: TableInfo, val name: String, val createSql: String)
