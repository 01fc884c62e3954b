-- Special vehicles that FdbhDao.queryTscl counts; no entity maps this table.
CREATE TABLE IF NOT EXISTS t_tscl (
  hphm VARCHAR(20),
  hpzl VARCHAR(10)
);
