/*
 * Runs every FeedDao operation against the FeedModel table through DBUtil.performBlocking, which
 * hands each lambda a connection. Writes ask for a read-write transaction, and reads ask for a
 * read-only connection without a transaction. Each method prepares its SQL, binds arguments by
 * 1-based position, steps the statement and closes it in a finally block. All updates and lookups
 * select rows by categoryId, while the insert adapter built in the constructor maps a whole
 * FeedModel onto the ten columns. Booleans travel as 1 and 0, and text columns map SQL NULL to
 * Java null in both directions.
 */
package com.symedor.androidupdateinfo.dataWrapper.roomdb;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FeedDao_Impl implements FeedDao {
  /**
   * Database whose connections every method borrows; it is the instance FeedDatabase_Impl passes
   * in when it creates this DAO.
   */
  private final RoomDatabase db;

  /**
   * Built once in the constructor and reused by insertCategoryData for each insert.
   */
  private final EntityInsertAdapter<FeedModel> insertAdapterOfFeedModel;

  public FeedDao_Impl(RoomDatabase __db) {
    db = __db;
    insertAdapterOfFeedModel = new EntityInsertAdapter<FeedModel>() {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the AUTOINCREMENT key assigns a fresh id. A
        // FeedModel whose id was never set binds 0 and gets the next key. A nonzero id is stored
        // as given, and if that id already exists, OR ABORT fails the statement.
        return "INSERT OR ABORT INTO `FeedModel` (`id`,`categoryId`,`categoryName`,`categoryIcon`,`feedList`,`pageNo`,`totalPage`,`orderCat`,`categoryDate`,`isLoadedFirst`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement statement, FeedModel entity) {
        // Placeholders bind in the column order of the query above. Int fields are widened to
        // long, and each String is bound as NULL rather than text when it is null.
        statement.bindLong(1, (long) entity.getId());
        if (entity.getCategoryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCategoryId());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCategoryName());
        }
        if (entity.getCategoryIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCategoryIcon());
        }
        if (entity.getFeedList() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getFeedList());
        }
        statement.bindLong(6, (long) entity.getPageNo());
        statement.bindLong(7, (long) entity.getTotalPage());
        statement.bindLong(8, (long) entity.getOrderCat());
        if (entity.getCategoryDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getCategoryDate());
        }
        // The flag is stored as 1 or 0, matching the != 0 test used when rows are read back.
        final int _tmp = entity.isLoadedFirst() ? 1 : 0;
        statement.bindLong(10, (long) _tmp);
      }
    };
  }

  /**
   * No type converters are needed because every column is text, an integer or a boolean kept as an
   * integer; FeedDatabase_Impl reports this list for FeedDao.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertCategoryData(final FeedModel data) {
    // Runs the insert read-write inside a transaction; the lambda returns null because the call
    // has no result to hand back.
    DBUtil.performBlocking(db, false, true, (__db) -> {
      insertAdapterOfFeedModel.insert(__db, data);
      return null;
    });
  }

  @Override
  public void updatePageNoAndLoaded(final int pageNo, final boolean isLoadedFirst,
      final String categoryId) {
    // Changes every row whose categoryId equals the argument and leaves the other columns as they
    // were; if no row matches, nothing changes and no error is raised.
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      final String _sql = "UPDATE FeedModel SET pageNo=?,isLoadedFirst=? WHERE categoryId=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, pageNo);
        _argIndex = 2;
        final int _tmp = isLoadedFirst ? 1 : 0;
        _stmt.bindLong(_argIndex, (long) _tmp);
        _argIndex = 3;
        // A null categoryId binds NULL, and categoryId=NULL is never true in SQL, so the update
        // then touches no row; the other update methods and the lookups behave the same way on a
        // null id.
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
        }
        // step() executes the update; the statement yields no rows, so its return value is
        // ignored.
        _stmt.step();
        return null;
      } finally {
        // Closing in finally releases the statement even if binding or stepping throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void updateCategoryList(final String categoryName, final String categoryIcon,
      final int orderCat, final String categoryDate, final boolean isLoadedFirst,
      final String categoryId) {
    // Rewrites the name, icon, order, date and flag of the rows with this categoryId but not
    // feedList, pageNo or totalPage, so stored feed data and paging are kept across this update.
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      final String _sql = "UPDATE FeedModel SET categoryName=?,categoryIcon=?,orderCat=?,categoryDate=?,isLoadedFirst=? WHERE categoryId=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (categoryName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryName);
        }
        _argIndex = 2;
        if (categoryIcon == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryIcon);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, orderCat);
        _argIndex = 4;
        if (categoryDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryDate);
        }
        _argIndex = 5;
        final int _tmp = isLoadedFirst ? 1 : 0;
        _stmt.bindLong(_argIndex, (long) _tmp);
        _argIndex = 6;
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateFeedList(final String feedList, final int totalPage, final int pageNo,
      final boolean isLoadedFirst, final String categoryId) {
    // Replaces the stored feed string together with the paging counters and flag for the matching
    // rows; category name, icon, order and date are untouched.
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      final String _sql = "UPDATE FeedModel SET feedList=?,totalPage=?, pageNo=?,isLoadedFirst=? WHERE categoryId=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (feedList == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, feedList);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, totalPage);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, pageNo);
        _argIndex = 4;
        final int _tmp = isLoadedFirst ? 1 : 0;
        _stmt.bindLong(_argIndex, (long) _tmp);
        _argIndex = 5;
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteTable(final String categoryDate) {
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      // Keeps only rows whose categoryDate equals the argument: with rows dated A and B and
      // argument A, the B rows are deleted. Rows with a NULL categoryDate are never deleted,
      // because NULL != ? is not true, and passing null deletes nothing for the same reason.
      final String _sql = "DELETE FROM FeedModel WHERE categoryDate!=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (categoryDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryDate);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public FeedModel getIsDataExist(final String id) {
    // Reads on a read-only connection outside a transaction, returning the first row that matches
    // categoryId, or null when there is none.
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM FeedModel  WHERE categoryId=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Column positions are looked up by name once before stepping, so SELECT * works whatever
        // the table's column order; a missing column throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
        final int _columnIndexOfCategoryIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryIcon");
        final int _columnIndexOfFeedList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feedList");
        final int _columnIndexOfPageNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageNo");
        final int _columnIndexOfTotalPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPage");
        final int _columnIndexOfOrderCat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderCat");
        final int _columnIndexOfCategoryDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryDate");
        final int _columnIndexOfIsLoadedFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLoadedFirst");
        final FeedModel _result;
        // Only one step is taken, so if several rows share the categoryId, the rest are ignored.
        if (_stmt.step()) {
          _result = new FeedModel();
          final int _tmpId;
          // Integers come back as long and are narrowed to int to fit the FeedModel fields.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          _result.setCategoryId(_tmpCategoryId);
          final String _tmpCategoryName;
          if (_stmt.isNull(_columnIndexOfCategoryName)) {
            _tmpCategoryName = null;
          } else {
            _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName);
          }
          _result.setCategoryName(_tmpCategoryName);
          final String _tmpCategoryIcon;
          if (_stmt.isNull(_columnIndexOfCategoryIcon)) {
            _tmpCategoryIcon = null;
          } else {
            _tmpCategoryIcon = _stmt.getText(_columnIndexOfCategoryIcon);
          }
          _result.setCategoryIcon(_tmpCategoryIcon);
          final String _tmpFeedList;
          if (_stmt.isNull(_columnIndexOfFeedList)) {
            _tmpFeedList = null;
          } else {
            _tmpFeedList = _stmt.getText(_columnIndexOfFeedList);
          }
          _result.setFeedList(_tmpFeedList);
          final int _tmpPageNo;
          _tmpPageNo = (int) (_stmt.getLong(_columnIndexOfPageNo));
          _result.setPageNo(_tmpPageNo);
          final int _tmpTotalPage;
          _tmpTotalPage = (int) (_stmt.getLong(_columnIndexOfTotalPage));
          _result.setTotalPage(_tmpTotalPage);
          final int _tmpOrderCat;
          _tmpOrderCat = (int) (_stmt.getLong(_columnIndexOfOrderCat));
          _result.setOrderCat(_tmpOrderCat);
          final String _tmpCategoryDate;
          if (_stmt.isNull(_columnIndexOfCategoryDate)) {
            _tmpCategoryDate = null;
          } else {
            _tmpCategoryDate = _stmt.getText(_columnIndexOfCategoryDate);
          }
          _result.setCategoryDate(_tmpCategoryDate);
          final boolean _tmpIsLoadedFirst;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsLoadedFirst));
          // Any nonzero stored value reads as true.
          _tmpIsLoadedFirst = _tmp != 0;
          _result.setLoadedFirst(_tmpIsLoadedFirst);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public String getFeedListById(final String id) {
    // Selects a single column, read at index 0. It returns null both when no row matches and when
    // the row's feedList is NULL, so the result alone cannot tell these apart.
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final String _sql = "SELECT feedList FROM FeedModel  WHERE categoryId=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final String _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getText(0);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<FeedModel> getListOfCategory() {
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      // Rows come back ascending by orderCat, and rows with equal orderCat have no set order. An
      // empty table yields an empty list, never null.
      final String _sql = "SELECT * FROM FeedModel ORDER BY orderCat";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
        final int _columnIndexOfCategoryIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryIcon");
        final int _columnIndexOfFeedList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feedList");
        final int _columnIndexOfPageNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageNo");
        final int _columnIndexOfTotalPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalPage");
        final int _columnIndexOfOrderCat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderCat");
        final int _columnIndexOfCategoryDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryDate");
        final int _columnIndexOfIsLoadedFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLoadedFirst");
        final List<FeedModel> _result = new ArrayList<FeedModel>();
        // Each step builds a fresh FeedModel with the same column mapping as getIsDataExist and
        // appends it, so the list keeps the query's order.
        while (_stmt.step()) {
          final FeedModel _item;
          _item = new FeedModel();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          _item.setCategoryId(_tmpCategoryId);
          final String _tmpCategoryName;
          if (_stmt.isNull(_columnIndexOfCategoryName)) {
            _tmpCategoryName = null;
          } else {
            _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName);
          }
          _item.setCategoryName(_tmpCategoryName);
          final String _tmpCategoryIcon;
          if (_stmt.isNull(_columnIndexOfCategoryIcon)) {
            _tmpCategoryIcon = null;
          } else {
            _tmpCategoryIcon = _stmt.getText(_columnIndexOfCategoryIcon);
          }
          _item.setCategoryIcon(_tmpCategoryIcon);
          final String _tmpFeedList;
          if (_stmt.isNull(_columnIndexOfFeedList)) {
            _tmpFeedList = null;
          } else {
            _tmpFeedList = _stmt.getText(_columnIndexOfFeedList);
          }
          _item.setFeedList(_tmpFeedList);
          final int _tmpPageNo;
          _tmpPageNo = (int) (_stmt.getLong(_columnIndexOfPageNo));
          _item.setPageNo(_tmpPageNo);
          final int _tmpTotalPage;
          _tmpTotalPage = (int) (_stmt.getLong(_columnIndexOfTotalPage));
          _item.setTotalPage(_tmpTotalPage);
          final int _tmpOrderCat;
          _tmpOrderCat = (int) (_stmt.getLong(_columnIndexOfOrderCat));
          _item.setOrderCat(_tmpOrderCat);
          final String _tmpCategoryDate;
          if (_stmt.isNull(_columnIndexOfCategoryDate)) {
            _tmpCategoryDate = null;
          } else {
            _tmpCategoryDate = _stmt.getText(_columnIndexOfCategoryDate);
          }
          _item.setCategoryDate(_tmpCategoryDate);
          final boolean _tmpIsLoadedFirst;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsLoadedFirst));
          _tmpIsLoadedFirst = _tmp != 0;
          _item.setLoadedFirst(_tmpIsLoadedFirst);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
